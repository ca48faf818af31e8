// Stand-in for a library view helper under a renamed name: it only holds the animator that a posted runnable starts.
package animation;

import android.animation.Animator;

public class AnimationHost {
    public Animator animator;

    public AnimationHost(Animator animator) {
        this.animator = animator;
    }
}
