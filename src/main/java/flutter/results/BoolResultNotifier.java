/*
 * Adapts a BooleanListener to a Flutter MethodChannel result by replying success with the boxed
 * boolean once a value arrives.
 */
package flutter.results;

import io.flutter.plugin.common.MethodChannel;

import listener.BooleanListener;

public final class BoolResultNotifier implements BooleanListener {
    private final MethodChannel.Result result;

    public BoolResultNotifier(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onResult(boolean value) {
        this.result.success(Boolean.valueOf(value));
    }
}
