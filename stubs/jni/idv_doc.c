/*
 * Stand-in for the IDV_DOC native library (libIDV_DOC), which can't be had. Each native method
 * that NativeSDKProxy, CameraProxy and IDVLog declare hands on to the static method of the same
 * name in the Java engine idvdoc.DocEngine (stubs/java/idvdoc/DocEngine.java).
 */
#include <jni.h>
#include <stdarg.h>

#define PROXY(name) Java_com_galtador_idv_sdk_doc_internal_bridge_NativeSDKProxy_##name
#define CAMERA(name) Java_com_galtador_idv_sdk_doc_internal_bridge_CameraProxy_##name
#define LOG(name) Java_com_galtador_idv_sdk_doc_utils_IDVLog_##name
#define RESULT "Lcom/galtador/idv/sdk/doc/api/CaptureResult;"
#define CONFIG "Lcom/galtador/idv/sdk/doc/api/Configuration;"
#define STRING "Ljava/lang/String;"

static jmethodID engine(JNIEnv *env, jclass *cls, const char *name, const char *sig) {
    *cls = (*env)->FindClass(env, "idvdoc/DocEngine");
    return *cls ? (*env)->GetStaticMethodID(env, *cls, name, sig) : NULL;
}

static jint call_int(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID method = engine(env, &cls, name, sig);
    if (!method) return -1;
    va_list args;
    va_start(args, sig);
    jint result = (*env)->CallStaticIntMethodV(env, cls, method, args);
    va_end(args);
    return result;
}

static void call_void(JNIEnv *env, const char *name, const char *sig, ...) {
    jclass cls;
    jmethodID method = engine(env, &cls, name, sig);
    if (!method) return;
    va_list args;
    va_start(args, sig);
    (*env)->CallStaticVoidMethodV(env, cls, method, args);
    va_end(args);
}

JNIEXPORT jint JNICALL PROXY(initNative)(JNIEnv *env, jclass c, jstring license, jstring model, jobject info) {
    return call_int(env, "initNative", "(" STRING STRING "Lcom/galtador/idv/sdk/doc/internal/bridge/DeviceInfo;)I",
                    license, model, info);
}

JNIEXPORT jint JNICALL PROXY(finishNative)(JNIEnv *env, jclass c) {
    return call_int(env, "finishNative", "()I");
}

JNIEXPORT jint JNICALL PROXY(processFrame)(JNIEnv *env, jclass c, jobject result, jstring license, jstring model,
                                           jobject config, jbyteArray data, jint width, jint height) {
    return call_int(env, "processFrame", "(" RESULT STRING STRING CONFIG "[BII)I",
                    result, license, model, config, data, width, height);
}

JNIEXPORT jint JNICALL PROXY(startNative)(JNIEnv *env, jclass c, jobject config) {
    return call_int(env, "startNative", "(" CONFIG ")I", config);
}

JNIEXPORT jint JNICALL PROXY(stopNative)(JNIEnv *env, jclass c) {
    return call_int(env, "stopNative", "()I");
}

JNIEXPORT jint JNICALL PROXY(triggerCaptureNative)(JNIEnv *env, jclass c) {
    return call_int(env, "triggerCaptureNative", "()I");
}

JNIEXPORT jint JNICALL PROXY(cropImageNative)(JNIEnv *env, jclass c, jobject result, jbyteArray data, jint length,
                                              jdoubleArray mapping, jobject config) {
    return call_int(env, "cropImageNative", "(" RESULT "[BI[D" CONFIG ")I", result, data, length, mapping, config);
}

JNIEXPORT void JNICALL CAMERA(onCameraInit)(JNIEnv *env, jclass c, jint error) {
    call_void(env, "onCameraInit", "(I)V", error);
}

JNIEXPORT void JNICALL CAMERA(onCameraStopped)(JNIEnv *env, jclass c, jint error) {
    call_void(env, "onCameraStopped", "(I)V", error);
}

JNIEXPORT void JNICALL CAMERA(onCameraError)(JNIEnv *env, jclass c, jint error) {
    call_void(env, "onCameraError", "(I)V", error);
}

JNIEXPORT void JNICALL CAMERA(onCameraFrame)(JNIEnv *env, jclass c, jint w, jint h, jbyteArray bytes, jint rotation) {
    call_void(env, "onCameraFrame", "(II[BI)V", w, h, bytes, rotation);
}

JNIEXPORT jboolean JNICALL CAMERA(isProcessingFrames)(JNIEnv *env, jclass c) {
    jclass cls;
    jmethodID method = engine(env, &cls, "isProcessingFrames", "()Z");
    return method ? (*env)->CallStaticBooleanMethod(env, cls, method) : JNI_FALSE;
}

/* android.util.Log priorities: INFO 4, WARN 5, ERROR 6. */
JNIEXPORT void JNICALL LOG(info)(JNIEnv *env, jclass c, jstring message) {
    call_void(env, "log", "(I" STRING ")V", 4, message);
}

JNIEXPORT void JNICALL LOG(warning)(JNIEnv *env, jclass c, jstring message) {
    call_void(env, "log", "(I" STRING ")V", 5, message);
}

JNIEXPORT void JNICALL LOG(error)(JNIEnv *env, jclass c, jstring message) {
    call_void(env, "log", "(I" STRING ")V", 6, message);
}
