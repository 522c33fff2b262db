/*
 * Adapts an IntListener to a Flutter MethodChannel result by replying success with the boxed
 * integer once a value arrives.
 */
package flutter.results;

import io.flutter.plugin.common.MethodChannel;

import listener.IntListener;

public final class IntResultHandler implements IntListener {
    private final MethodChannel.Result result;

    public IntResultHandler(MethodChannel.Result result) {
        this.result = result;
    }

    @Override
    public final void onResult(int value) {
        this.result.success(Integer.valueOf(value));
    }
}
