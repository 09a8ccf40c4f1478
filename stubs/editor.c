/*
 * Stand-in for the CAD host's native side of Editor: each Java_Editor_* function hands the call
 * on to the static method of the same name in the Java stand-in bCAD, with the editor first.
 */
#include <jni.h>

#define HOST(sig) \
  jclass c = (*env)->FindClass(env, "bCAD"); \
  jmethodID m = (*env)->GetStaticMethodID(env, c, __func__ + 12, "(LEditor;" sig)

JNIEXPORT void JNICALL Java_Editor_setOnKeyboardDlg(JNIEnv *env, jobject e, jint mode) {
  HOST("I)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, mode);
}

JNIEXPORT void JNICALL Java_Editor_drawLine(JNIEnv *env, jobject e, jint x1, jint y1, jint x2, jint y2) {
  HOST("IIII)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, x1, y1, x2, y2);
}

JNIEXPORT void JNICALL Java_Editor_exit(JNIEnv *env, jobject e, jint key) {
  HOST("I)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, key);
}

JNIEXPORT jboolean JNICALL Java_Editor_isEditorView(JNIEnv *env, jobject e) {
  HOST(")Z");
  return (*env)->CallStaticBooleanMethod(env, c, m, e);
}

JNIEXPORT void JNICALL Java_Editor_setStatusString(JNIEnv *env, jobject e, jstring s) {
  HOST("Ljava/lang/String;)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, s);
}

JNIEXPORT void JNICALL Java_Editor_drawFantom(JNIEnv *env, jobject e, jint x, jint y) {
  HOST("II)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, x, y);
}

JNIEXPORT void JNICALL Java_Editor_runEditor(JNIEnv *env, jobject e) {
  HOST(")V");
  (*env)->CallStaticVoidMethod(env, c, m, e);
}

JNIEXPORT void JNICALL Java_Editor_setEditTransf(JNIEnv *env, jobject e, jobject t) {
  HOST("LTform;)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, t);
}

JNIEXPORT jboolean JNICALL Java_Editor_applyObjectSnap(JNIEnv *env, jobject e, jdoubleArray p) {
  HOST("[D)Z");
  return (*env)->CallStaticBooleanMethod(env, c, m, e, p);
}

JNIEXPORT void JNICALL Java_Editor_setEditObjects(JNIEnv *env, jobject e, jintArray ids) {
  HOST("[I)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, ids);
}

JNIEXPORT void JNICALL Java_Editor_pushEditor(JNIEnv *env, jobject e, jobject sub) {
  HOST("LEditor;)V");
  (*env)->CallStaticVoidMethod(env, c, m, e, sub);
}
