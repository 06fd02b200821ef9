/*
 * Stand-in for the native library MakSekure, which hides the ad server's base URL. It returns
 * the URL that the build passes as ADS_URL (the pom property ads.url), nothing else.
 */
#include <jni.h>

JNIEXPORT jstring JNICALL
Java_black_makkahmadina_photoeditor_MitUtils_LoadMakSekure_MitAdsService(JNIEnv *env, jobject thiz) {
    return (*env)->NewStringUTF(env, ADS_URL);
}
