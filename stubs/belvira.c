/* Stand-in for the product's native kernel library (libbelvira): allocates black 24-bit RGB
 * bitmaps, names them by handle and serves the entry points of belvira.Ltkrn. */
#include <jni.h>
#include <stdlib.h>
#include "belvira.h"

static BelviraBitmap **bitmaps;
static int bitmapCount;

BelviraBitmap *belvira_bitmap(int handle)
{
    return handle >= 1 && handle <= bitmapCount ? bitmaps[handle - 1] : NULL;
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_AllocateBitmap(JNIEnv *env, jobject self, jint width, jint height)
{
    BelviraBitmap *b, **grown = realloc(bitmaps, (bitmapCount + 1) * sizeof *bitmaps);
    if (width < 1 || height < 1 || grown == NULL)
        return 0;
    bitmaps = grown;
    if ((b = malloc(sizeof *b)) == NULL || (b->rgb = calloc((size_t)width * height, 3)) == NULL) {
        free(b);
        return 0;
    }
    b->width = width;
    b->height = height;
    b->perspective = TOP_LEFT;
    bitmaps[bitmapCount++] = b;
    return bitmapCount;
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_BITMAPHANDLE_1getWidth(JNIEnv *env, jobject self, jint handle)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    return b ? b->width : 0;
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_BITMAPHANDLE_1getHeight(JNIEnv *env, jobject self, jint handle)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    return b ? b->height : 0;
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_BITMAPHANDLE_1getViewPerspective(JNIEnv *env, jobject self, jint handle)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    return b ? b->perspective : 0;
}

static unsigned char *pixel(int handle, int x, int y)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    if (b == NULL || x < 0 || y < 0 || x >= b->width || y >= b->height)
        return NULL;
    return b->rgb + 3 * ((size_t)y * b->width + x);
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_GetPixelColor(JNIEnv *env, jobject self, jint handle, jint x, jint y)
{
    unsigned char *p = pixel(handle, x, y);
    return p ? (p[0] << 16) | (p[1] << 8) | p[2] : -1;
}

JNIEXPORT jint JNICALL Java_belvira_Ltkrn_SetPixelColor(JNIEnv *env, jobject self, jint handle, jint x, jint y, jint rgb)
{
    unsigned char *p = pixel(handle, x, y);
    if (p == NULL)
        return ERROR_INV_PARAMETER;
    p[0] = (rgb >> 16) & 0xFF;
    p[1] = (rgb >> 8) & 0xFF;
    p[2] = rgb & 0xFF;
    return SUCCESS;
}
