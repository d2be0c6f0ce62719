/* Stand-in for the native game (libgame.so), which is not available here.
   It sits at its main menu and logs each purchase result that the Java side reports. */
#include <jni.h>
#include <stdio.h>

static void log_line(JNIEnv *env, const char *text)
{
    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, d, (*env)->NewStringUTF(env, "game"), (*env)->NewStringUTF(env, text));
}

JNIEXPORT jboolean JNICALL
Java_com_renbevex_bubbles_mms_Bubbles_nativeIsInMainMenu(JNIEnv *env, jclass cls)
{
    return JNI_TRUE;
}

JNIEXPORT void JNICALL
Java_com_renbevex_bubbles_mms_CMCCIAPManager_nativeOnActivateLevelsSuccess(JNIEnv *env, jclass cls)
{
    log_line(env, "nativeOnActivateLevelsSuccess");
}

JNIEXPORT void JNICALL
Java_com_renbevex_bubbles_mms_CMCCIAPManager_nativeOnPurchasePowerUpPackSuccess(JNIEnv *env, jclass cls, jint packIndex)
{
    char text[64];
    snprintf(text, sizeof text, "nativeOnPurchasePowerUpPackSuccess %d", (int) packIndex);
    log_line(env, text);
}
