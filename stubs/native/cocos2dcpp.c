/*
 * Stand-in for the game's native library libcocos2dcpp (the Cocos2d-x scenes). It holds only the
 * natives that the Java side declares; each logs what it received through android.util.Log.d
 * (tag "cocos2dcpp"), called through JNI. Nothing is printed to stdout.
 */
#include <jni.h>
#include <stdio.h>

static void log_d(JNIEnv *env, const char *message) {
	jclass log = (*env)->FindClass(env, "android/util/Log");
	jmethodID d = (*env)->GetStaticMethodID(env, log, "d", "(Ljava/lang/String;Ljava/lang/String;)I");
	jstring tag = (*env)->NewStringUTF(env, "cocos2dcpp");
	jstring text = (*env)->NewStringUTF(env, message);
	(*env)->CallStaticIntMethod(env, log, d, tag, text);
	(*env)->DeleteLocalRef(env, text);
	(*env)->DeleteLocalRef(env, tag);
	(*env)->DeleteLocalRef(env, log);
}

JNIEXPORT void JNICALL
Java_jp_ixratra_escape_hanselandgretel_EscapeHanGre_backPurchaseBuilder(JNIEnv *env, jclass cls) {
	log_d(env, "backPurchaseBuilder");
}

JNIEXPORT void JNICALL
Java_jp_ixratra_escape_hanselandgretel_EscapeHanGre_setAppCInitialized(JNIEnv *env, jclass cls,
		jboolean initResult) {
	log_d(env, initResult ? "setAppCInitialized true" : "setAppCInitialized false");
}

static jint rewardTotal = 0;

JNIEXPORT void JNICALL
Java_jp_ixratra_escape_hanselandgretel_MetapsReceiver_GetRewardPoint(JNIEnv *env, jclass cls,
		jint rewardPoint) {
	char message[64];
	rewardTotal += rewardPoint;
	snprintf(message, sizeof message, "GetRewardPoint %d, total %d", (int) rewardPoint, (int) rewardTotal);
	log_d(env, message);
}
