package android.support.v4.app;

import android.app.FragmentManager;
import android.app.FragmentTransaction;

/** Stand-in for the support fragment manager and its transaction: hands on to the framework's. */
public class z {
    final FragmentManager manager;

    public z(FragmentManager manager) {
        this.manager = manager;
    }

    // begin a transaction
    public t a() {
        return new t(manager.beginTransaction());
    }

    public static class t {
        final FragmentTransaction transaction;

        t(FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        // commit
        public int b() {
            return transaction.commit();
        }
    }
}
