/*
 * Holds a replaceable draw callback that takes a draw context and returns Kotlin Unit.
 */
package ui.layout2;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import drawing.DrawContext;

import org.jetbrains.annotations.NotNull;

public final class DrawCallbackHolder {

    public @NotNull Function1<? super DrawContext, Unit> drawCallback;

}
