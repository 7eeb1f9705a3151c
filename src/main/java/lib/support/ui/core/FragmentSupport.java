package lib.support.ui.core;

/**
 * What a fragment reads from its host activity: whether to animate the current transition,
 * whether the host is destroyed, and popping the host's back stack.
 */
public interface FragmentSupport extends BackPressSupport {

    boolean shouldAnimateTransition();

    /**
     * Matches Activity.isDestroyed(), so a host activity satisfies it as is.
     */
    boolean isDestroyed();

    boolean popBackStack(boolean animate);
}
