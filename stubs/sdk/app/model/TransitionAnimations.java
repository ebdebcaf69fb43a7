// Stand-in for the MireTix push SDK (not served): the animations its permission screen closes with.
package app.model;

public class TransitionAnimations {

    public static final int enterAnim = android.R.anim.fade_in;
    public static final int exitAnim = android.R.anim.fade_out;
}
