/* Native part of ssgetFreeMemory: free physical memory in MB. */
#include <jni.h>
#include <unistd.h>

JNIEXPORT jint JNICALL Java_ssgetFreeMemory_ssgetFreeMemory(JNIEnv *env, jobject obj)
{
	return (jint) ((long long) sysconf(_SC_AVPHYS_PAGES) * sysconf(_SC_PAGESIZE)
			/ (1024 * 1024));
}
