/*
 * Puts an AnimationState back at its target. The shown value is set to the target, play time goes
 * back to zero and running becomes false. lastFrameTime is set to Long.MIN_VALUE.
 */
package spring;

import k0.p0_2;

public final class AnimationResetAction implements p0_2 {

    public final AnimationState state;

    public AnimationResetAction(AnimationState animationState) {
        this.state = animationState;
    }

    @Override
    public final void a() {
        AnimationState animationState = this.state;
        animationState.lastFrameTime.setValue(Long.MIN_VALUE);
        Object value = animationState.targetState.getValue();
        AnimationValueState animationValueState = animationState.valueState;
        animationValueState.value.setValue(value);
        Long playTime = 0L;
        animationState.playTime.setValue(playTime);
        animationValueState.running.setValue(Boolean.FALSE);
    }
}
