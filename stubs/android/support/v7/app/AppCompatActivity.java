/*
 * Lets the screens run as plain framework activities; unlike the support library, each
 * getSupportFragmentManager call returns a new wrapper.
 */
package android.support.v7.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v4.app.FragmentManager;

/**
 * Stand-in for the support library's activity and its action bar: hands on to the framework's
 * Activity, ActionBar and FragmentManager.
 */
public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }

    public FragmentManager getSupportFragmentManager() {
        return new FragmentManager(getFragmentManager());
    }

    /** The support action bar. */
    public static class ActionBar {
        final android.app.ActionBar bar;

        ActionBar(android.app.ActionBar bar) {
            this.bar = bar;
        }

        public void setDisplayHomeAsUpEnabled(boolean show) {
            bar.setDisplayHomeAsUpEnabled(show);
        }

        public void setTitle(CharSequence title) {
            bar.setTitle(title);
        }

        public void setHomeButtonEnabled(boolean enabled) {
            bar.setHomeButtonEnabled(enabled);
        }

        public void setBackgroundDrawable(Drawable background) {
            bar.setBackgroundDrawable(background);
        }
    }
}
