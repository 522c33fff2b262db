package app.liveness;

//Potential liveness results after making a liveness check request to the server:
enum LivenessResult {
    /**
     * Cancel also stands for a parse failure or any status other than 0 or 1.
     */
    Succeed, Retry, Cancel
}
