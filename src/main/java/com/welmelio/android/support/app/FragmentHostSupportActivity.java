package com.welmelio.android.support.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.LA.MyLA311.R;

/**
 * Activity that hosts a single BaseFragment whose class and arguments travel in the launching
 * intent, built with the nested Builder.
 */
public class FragmentHostSupportActivity extends BaseFragmentActivity {

    /**
     * Collects the extras and target class into one Intent; build() insists on a fragment class.
     */
    public static class Builder {

        private Intent intent = new Intent();

        /**
         * Set fragment
         *
         * @param fragmentClass class of the fragment
         * @return this builder
         */
        public Builder withFragmentClass(Class<? extends BaseFragment> fragmentClass) {
            // Class objects are Serializable, so the class itself is stored and read back with
            // getSerializableExtra.
            intent.putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass);
            return this;
        }

        /**
         * Set fragment's arguments. Can be null.
         *
         * @param arguments fragment's arguments
         * @return this builder
         */
        public Builder withArguments(Bundle arguments) {
            intent.putExtra(EXTRA_ARGUMENTS, arguments);
            return this;
        }

        /**
         * Set the activity class the intent targets
         *
         * @param context context used by the intent to lookup
         * @return this builder
         */
        public Builder withContext(Context context) {
            // getActivityClass() is consulted here, so a subclass overriding it must be used
            // before withContext is called for the override to take effect.
            intent.setClass(context, getActivityClass());
            return this;
        }

        protected Class<? extends Activity> getActivityClass() {
            return FragmentHostSupportActivity.class;
        }

        /**
         * build the intent
         *
         * @return intent that can be used
         */
        public Intent build() {
            // Arguments and context are optional; only the fragment class is enforced. Without
            // withContext the intent has no target component.
            if (!intent.hasExtra(EXTRA_FRAGMENT_CLASS)) {
                throw new IllegalStateException("fragment is required");
            }
            return intent;
        }
    }

    private static final String EXTRA_FRAGMENT_CLASS = "com.welmelio.extra.FragmentClass";
    private static final String EXTRA_ARGUMENTS = "com.welmelio.extra.Arguments";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initFragment, since showFragment needs the container view
        // to exist.
        setContentView(getLayoutResId());
        initFragment(savedInstanceState);
    }

    protected int getLayoutResId() {
        return R.layout.base_fragment_host;
    }


    @Override
    public int getContainerId() {
        return R.id.fragment_container;
    }

    /**
     * Init fragment specified in the argument
     *
     * @param savedInstanceState saved instance state
     */
    protected void initFragment(Bundle savedInstanceState) {
        // After a recreate the fragment manager restores the existing fragment, so adding a new
        // one here would stack a duplicate.
        if (savedInstanceState != null) {
            return;
        }
        Intent intent = getIntent();
        Class<? extends BaseFragment> fragmentClass =
                (Class<? extends BaseFragment>) intent.getSerializableExtra(EXTRA_FRAGMENT_CLASS);
        // A missing class leaves the container empty rather than failing.
        if (fragmentClass == null) {
            return;
        }
        Bundle arguments = intent.getBundleExtra(EXTRA_ARGUMENTS);
        FragmentFactory<BaseFragment> factory = new FragmentFactory<>();
        BaseFragment fragment = factory.createFragment(this, fragmentClass, arguments);
        String tag = factory.getFragmentTag(fragmentClass);
        // Added to the back stack without animation so the first screen appears at once and counts
        // as one back stack entry.
        showFragment(fragment, tag, true, false);
    }
}
