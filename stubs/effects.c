/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the
 * shared helpers, AverageFilterBitmap and GetBitmapStatisticsInfo. */
#include "effects.h"

int clamp8(double v)
{
    return v <= 0 ? 0 : v >= 255 ? 255 : (int)(v + 0.5);
}

int luma(const unsigned char *p)
{
    return (299 * p[0] + 587 * p[1] + 114 * p[2]) / 1000;
}

unsigned char *pixel_at(BelviraBitmap *b, int x, int y)
{
    return b->rgb + 3 * ((size_t)y * b->width + x);
}

unsigned char *snapshot(const BelviraBitmap *b)
{
    size_t size = (size_t)b->width * b->height * 3;
    return memcpy(malloc(size), b->rgb, size);
}

const unsigned char *at(const unsigned char *rgb, int w, int h, int x, int y)
{
    x = x < 0 ? 0 : x >= w ? w - 1 : x;
    y = y < 0 ? 0 : y >= h ? h - 1 : y;
    return rgb + 3 * ((size_t)y * w + x);
}

void box_mean(const unsigned char *rgb, int w, int h, int x, int y, int r, double mean[3])
{
    int i, j, c;
    double n = (2.0 * r + 1) * (2.0 * r + 1);
    mean[0] = mean[1] = mean[2] = 0;
    for (j = -r; j <= r; j++)
        for (i = -r; i <= r; i++)
            for (c = 0; c < 3; c++)
                mean[c] += at(rgb, w, h, x + i, y + j)[c];
    for (c = 0; c < 3; c++)
        mean[c] /= n;
}

void gaussian_blur(const unsigned char *src, unsigned char *dst, int w, int h, int radius)
{
    int x, y, c, k, n = w * h * 3;
    double sigma = radius / 2.0, sum, *weights, *rows;
    if (radius <= 0) {
        memcpy(dst, src, n);
        return;
    }
    weights = malloc((2 * radius + 1) * sizeof *weights);
    rows = malloc(n * sizeof *rows);
    for (k = -radius, sum = 0; k <= radius; k++)
        sum += weights[k + radius] = exp(-k * k / (2 * sigma * sigma));
    for (k = 0; k <= 2 * radius; k++)
        weights[k] /= sum;
    /* first along the rows, then along the columns */
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++)
            for (c = 0; c < 3; c++) {
                for (k = -radius, sum = 0; k <= radius; k++)
                    sum += weights[k + radius] * at(src, w, h, x + k, y)[c];
                rows[3 * (y * w + x) + c] = sum;
            }
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++)
            for (c = 0; c < 3; c++) {
                for (k = -radius, sum = 0; k <= radius; k++) {
                    int row = y + k < 0 ? 0 : y + k >= h ? h - 1 : y + k;
                    sum += weights[k + radius] * rows[3 * (row * w + x) + c];
                }
                dst[3 * (y * w + x) + c] = clamp8(sum);
            }
    free(weights);
    free(rows);
}

double convolve(const unsigned char *rgb, int w, int h, int x, int y, int c, const int *k, int kw, int kh,
                int cx, int cy)
{
    int i, j;
    double sum = 0;
    for (j = 0; j < kh; j++)
        for (i = 0; i < kw; i++)
            sum += k[j * kw + i] * at(rgb, w, h, x + i - cx, y + j - cy)[c];
    return sum;
}

const int compass_dx[8] = {0, 1, 1, 1, 0, -1, -1, -1};
const int compass_dy[8] = {-1, -1, 0, 1, 1, 1, 0, -1};

void set_int(JNIEnv *env, jobject object, const char *name, int value)
{
    (*env)->SetIntField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "I"), value);
}

int get_int(JNIEnv *env, jobject object, const char *name)
{
    return (*env)->GetIntField(env, object, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, object), name, "I"));
}

void unpack_color(int color, unsigned char rgb[3])
{
    rgb[0] = (color >> 16) & 0xFF;
    rgb[1] = (color >> 8) & 0xFF;
    rgb[2] = color & 0xFF;
}

EFX(AverageFilterBitmap)(JNIEnv *env, jobject self, jint handle, jint dimension, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src;
    double mean[3];
    int x, y, c;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    if (dimension <= 1)
        return SUCCESS;
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            box_mean(src, b->width, b->height, x, y, dimension / 2, mean);
            for (c = 0; c < 3; c++)
                pixel_at(b, x, y)[c] = clamp8(mean[c]);
        }
    free(src);
    return SUCCESS;
}

EFX(GetBitmapStatisticsInfo)(JNIEnv *env, jobject self, jint handle, jobject info, jint channel, jint start,
                             jint end, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    jlong histogram[256] = {0}, total, counted = 0, seen = 0, i;
    double sum = 0, squares = 0, mean = 0, deviation = 0;
    int v, median = 0, min = 0, max = 0;
    jclass type;
    if (b == NULL || info == NULL || channel < 0 || channel > 3)
        return ERROR_INV_PARAMETER;
    total = (jlong)b->width * b->height;
    for (i = 0; i < total; i++) {
        const unsigned char *p = b->rgb + 3 * i;
        v = channel == 0 ? luma(p) : p[channel - 1];
        if (v >= start && v <= end)
            histogram[v]++;
    }
    for (v = 0; v < 256; v++)
        if (histogram[v] > 0) {
            if (counted == 0)
                min = v;
            max = v;
            counted += histogram[v];
            sum += (double)v * histogram[v];
            squares += (double)v * v * histogram[v];
        }
    if (counted > 0) {
        mean = sum / counted;
        deviation = sqrt(fmax(0, squares / counted - mean * mean));
        for (v = 0; v < 256; v++)
            if ((seen += histogram[v]) > (counted - 1) / 2) {
                median = v;
                break;
            }
    }
    type = (*env)->GetObjectClass(env, info);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, type, "_uTotalPixelCnt", "J"), total);
    (*env)->SetLongField(env, info, (*env)->GetFieldID(env, type, "_uPixelCnt", "J"), counted);
    (*env)->SetDoubleField(env, info, (*env)->GetFieldID(env, type, "_dPercent", "D"), 100.0 * counted / total);
    (*env)->SetDoubleField(env, info, (*env)->GetFieldID(env, type, "_dMean", "D"), mean);
    (*env)->SetDoubleField(env, info, (*env)->GetFieldID(env, type, "_dStdDev", "D"), deviation);
    set_int(env, info, "_nMedian", median);
    set_int(env, info, "_nMin", min);
    set_int(env, info, "_nMax", max);
    return SUCCESS;
}
