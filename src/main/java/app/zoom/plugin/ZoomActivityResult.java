/*
 * Immutable value that holds a status plus four optional strings: success details, an error code,
 * an error message and other information. Equality, hashing and the text form all cover all five
 * fields, so two results with matching contents compare equal and hash alike. It is Serializable,
 * and its fields are Strings and an enum, both of which Java can serialize.
 */
package app.zoom.plugin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;
import java.util.Objects;

public final class ZoomActivityResult implements Serializable {

    private final ZoomActivityStatus status;
    private final String successInfo;
    private final String errorCode;
    private final String errorMessage;
    private final String otherInfo;

    /**
     * Only status is marked non-null, and that is an annotation rather than a check; the four
     * strings are stored as given and may be null.
     */
    public ZoomActivityResult(@NonNull ZoomActivityStatus status, String successInfo, String errorCode, String errorMessage, String otherInfo) {
        this.status = status;
        this.successInfo = successInfo;
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.otherInfo = otherInfo;
    }

    @NonNull
    public final ZoomActivityStatus getStatus() {
        return this.status;
    }

    @Nullable
    public final String getSuccessInfo() {
        return this.successInfo;
    }

    @Nullable
    public final String getErrorCode() {
        return this.errorCode;
    }

    @Nullable
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Nullable
    public final String getOtherInfo() {
        return this.otherInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof returns false for null, so equals(null) is false without a separate check.
        if (!(o instanceof ZoomActivityResult)) {
            return false;
        }
        ZoomActivityResult other = (ZoomActivityResult) o;
        return Objects.equals(status, other.status)
                && Objects.equals(successInfo, other.successInfo)
                && Objects.equals(errorCode, other.errorCode)
                && Objects.equals(errorMessage, other.errorMessage)
                && Objects.equals(otherInfo, other.otherInfo);
    }

    @Override
    public int hashCode() {
        // A null field counts as 0 and each step multiplies by 31, so a result whose four strings
        // are all null hashes to status.hashCode() × 31⁴, which is status.hashCode() × 923521.
        int result = status != null ? status.hashCode() : 0;
        result = result * 31 + (successInfo != null ? successInfo.hashCode() : 0);
        result = result * 31 + (errorCode != null ? errorCode.hashCode() : 0);
        result = result * 31 + (errorMessage != null ? errorMessage.hashCode() : 0);
        result = result * 31 + (otherInfo != null ? otherInfo.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ZoomActivityResult(status=" + status + ", successInfo=" + successInfo + ", errorCode=" + errorCode
                + ", errorMessage=" + errorMessage + ", otherInfo=" + otherInfo + ")";
    }
}
