/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the edge
 * filters EdgeDetector, EdgeDetectEffect, EdgeDetectStatistical, DirectionEdgeStatistical,
 * AntiAlias and SmoothEdges. */
#include "effects.h"

EFX(EdgeDetectorBitmap)(JNIEnv *env, jobject self, jint handle, jint threshold, jint filter, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int k[9], across[9], both = filter == EDG_SOBEL_ALL || filter == EDG_PREWITT_ALL, x, y, c, w, h;
    unsigned char *src;
    double v;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    if (both) {
        edge_kernel(filter - 2, k); /* the VERT kernel of the family */
        edge_kernel(filter - 1, across); /* and its HORZ kernel */
    } else if (!edge_kernel(filter, k)) {
        return ERROR_INV_PARAMETER;
    }
    w = b->width;
    h = b->height;
    src = snapshot(b);
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++)
            for (c = 0; c < 3; c++) {
                v = convolve(src, w, h, x, y, c, k, 3, 3, 1, 1);
                if (both)
                    v = fabs(v) + fabs(convolve(src, w, h, x, y, c, across, 3, 3, 1, 1));
                else if (filter < EDG_LAPLACE_1) /* Sobel and Prewitt */
                    v = fabs(v);
                v = clamp8(v);
                pixel_at(b, x, y)[c] = v < threshold ? 0 : v;
            }
    free(src);
    return SUCCESS;
}

EFX(EdgeDetectEffectBitmap)(JNIEnv *env, jobject self, jint handle, jint level, jint threshold, jint type)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int gx[9], gy[9], x, y, c, w, h;
    unsigned char *src, e[3];
    if (b == NULL || (type != EDGE_SOFT && type != EDGE_SOLID))
        return ERROR_INV_PARAMETER;
    edge_kernel(EDG_SOBEL_VERT, gx);
    edge_kernel(EDG_SOBEL_HORZ, gy);
    w = b->width;
    h = b->height;
    src = snapshot(b);
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++) {
            unsigned char *p = pixel_at(b, x, y);
            for (c = 0; c < 3; c++)
                e[c] = clamp8((fabs(convolve(src, w, h, x, y, c, gx, 3, 3, 1, 1)) +
                               fabs(convolve(src, w, h, x, y, c, gy, 3, 3, 1, 1))) * level / 50);
            for (c = 0; c < 3; c++)
                p[c] = type == EDGE_SOFT ? 255 - e[c] : luma(e) > threshold ? 0 : 255;
        }
    free(src);
    return SUCCESS;
}

/* Gives each pixel edgeColor where the intensities at its `count` offsets (dx, dy) differ by more
 * than threshold, else backColor. */
static int mark_edges(int handle, int threshold, int edgeColor, int backColor, const int *dx, const int *dy, int count)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src, edge[3], back[3];
    int x, y, i;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    unpack_color(edgeColor, edge);
    unpack_color(backColor, back);
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            int min = 255, max = 0;
            for (i = 0; i < count; i++) {
                int v = luma(at(src, b->width, b->height, x + dx[i], y + dy[i]));
                min = v < min ? v : min;
                max = v > max ? v : max;
            }
            memcpy(pixel_at(b, x, y), max - min > threshold ? edge : back, 3);
        }
    free(src);
    return SUCCESS;
}

EFX(EdgeDetectStatisticalBitmap)(JNIEnv *env, jobject self, jint handle, jint dimension, jint threshold,
                                 jint edgeColor, jint backColor, jint flags)
{
    int side = 2 * dimension + 1, *dx, *dy, i, result;
    if (dimension < 0)
        return ERROR_INV_PARAMETER;
    dx = malloc((size_t)side * side * sizeof *dx);
    dy = malloc((size_t)side * side * sizeof *dy);
    for (i = 0; i < side * side; i++) {
        dx[i] = i % side - dimension;
        dy[i] = i / side - dimension;
    }
    result = mark_edges(handle, threshold, edgeColor, backColor, dx, dy, side * side);
    free(dx);
    free(dy);
    return result;
}

EFX(DirectionEdgeStatisticalBitmap)(JNIEnv *env, jobject self, jint handle, jint dimension, jint threshold,
                                    jint angle, jint edgeColor, jint backColor, jint flags)
{
    int count = 2 * dimension + 1, *dx, *dy, i, result;
    double a = angle * PI / 180;
    if (dimension < 0)
        return ERROR_INV_PARAMETER;
    dx = malloc(count * sizeof *dx);
    dy = malloc(count * sizeof *dy);
    /* the segment through the pixel at the angle, counter-clockwise with rows growing downward */
    for (i = 0; i < count; i++) {
        dx[i] = (int)lround((i - dimension) * cos(a));
        dy[i] = (int)-lround((i - dimension) * sin(a));
    }
    result = mark_edges(handle, threshold, edgeColor, backColor, dx, dy, count);
    free(dx);
    free(dy);
    return result;
}

EFX(AntiAliasBitmap)(JNIEnv *env, jobject self, jint handle, jint threshold, jint dimension, jint type, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int r = dimension / 2, x, y, i, j, c, weight;
    unsigned char *src;
    if (b == NULL || type < ANTIALIAS_1 || type > ANTIALIAS_VERT)
        return ERROR_INV_PARAMETER;
    if (dimension <= 1)
        return SUCCESS;
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            double sum[3] = {0, 0, 0}, intensity = 0, n = 0;
            unsigned char *p = pixel_at(b, x, y);
            for (j = -r; j <= r; j++)
                for (i = -r; i <= r; i++) {
                    const unsigned char *q = at(src, b->width, b->height, x + i, y + j);
                    weight = type == ANTIALIAS_1 ? 1
                           : type == ANTIALIAS_2 ? i == 0 || j == 0
                           : type == ANTIALIAS_3 ? (i == 0 && j == 0 ? 2 * r + 1 : 1)
                           : type == ANTIALIAS_DIAG ? abs(i) == abs(j)
                           : type == ANTIALIAS_HORZ ? j == 0 : i == 0;
                    for (c = 0; c < 3; c++)
                        sum[c] += weight * q[c];
                    intensity += weight * luma(q);
                    n += weight;
                }
            if (fabs(luma(p) - intensity / n) > threshold)
                for (c = 0; c < 3; c++)
                    p[c] = clamp8(sum[c] / n);
        }
    free(src);
    return SUCCESS;
}

EFX(SmoothEdgesBitmap)(JNIEnv *env, jobject self, jint handle, jint amount, jint threshold, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src;
    double mean[3];
    int x, y, i, c;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            int min = 255, max = 0;
            unsigned char *p = pixel_at(b, x, y);
            for (i = 0; i < 9; i++) {
                int v = luma(at(src, b->width, b->height, x + i % 3 - 1, y + i / 3 - 1));
                min = v < min ? v : min;
                max = v > max ? v : max;
            }
            if (max - min > threshold) {
                box_mean(src, b->width, b->height, x, y, 1, mean);
                for (c = 0; c < 3; c++)
                    p[c] = clamp8(p[c] + (mean[c] - p[c]) * amount / 100);
            }
        }
    free(src);
    return SUCCESS;
}
