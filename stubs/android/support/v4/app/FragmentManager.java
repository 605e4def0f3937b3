package android.support.v4.app;

/** Stand-in for the support fragment manager and its transaction: hands on to the framework's. */
public class FragmentManager {
    final android.app.FragmentManager manager;

    /**
     * The support FragmentManager is abstract; this one wraps the framework's.
     */
    public FragmentManager(android.app.FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(manager.beginTransaction());
    }

    public static class FragmentTransaction {
        final android.app.FragmentTransaction transaction;

        FragmentTransaction(android.app.FragmentTransaction transaction) {
            this.transaction = transaction;
        }

        public int commit() {
            return transaction.commit();
        }
    }
}
