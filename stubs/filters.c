/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the
 * neighbourhood filters Gaussian, Sharpen, UnsharpMask, HighPass, Emboss, MaskConvolution and the
 * spatial, user and binary filters. */
#include "effects.h"

EFX(GaussianFilterBitmap)(JNIEnv *env, jobject self, jint handle, jint radius, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    src = snapshot(b);
    gaussian_blur(src, b->rgb, b->width, b->height, radius);
    free(src);
    return SUCCESS;
}

EFX(SharpenBitmap)(JNIEnv *env, jobject self, jint handle, jint sharpness, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src, *p;
    double mean[3];
    int x, y, c;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            box_mean(src, b->width, b->height, x, y, 1, mean);
            p = pixel_at(b, x, y);
            for (c = 0; c < 3; c++)
                p[c] = clamp8(p[c] + (p[c] - mean[c]) * sharpness / 100);
        }
    free(src);
    return SUCCESS;
}

EFX(UnsharpMaskBitmap)(JNIEnv *env, jobject self, jint handle, jint amount, jint radius, jint threshold,
                       jint colorType)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *blur, *p, *q;
    int i, c, n, delta;
    if (b == NULL || (colorType != RGB_SPACE && colorType != YUV_SPACE))
        return ERROR_INV_PARAMETER;
    n = b->width * b->height;
    blur = malloc(3 * (size_t)n);
    gaussian_blur(b->rgb, blur, b->width, b->height, radius);
    for (i = 0; i < n; i++) {
        p = b->rgb + 3 * i;
        q = blur + 3 * i;
        if (colorType == RGB_SPACE) {
            for (c = 0; c < 3; c++)
                if (abs(p[c] - q[c]) > threshold)
                    p[c] = clamp8(p[c] + (p[c] - q[c]) * amount / 100.0);
        } else if (abs(delta = luma(p) - luma(q)) > threshold) {
            /* the same step on R, G and B moves the luminance and keeps the chroma */
            for (c = 0; c < 3; c++)
                p[c] = clamp8(p[c] + delta * amount / 100.0);
        }
    }
    free(blur);
    return SUCCESS;
}

EFX(HighPassFilterBitmap)(JNIEnv *env, jobject self, jint handle, jint radius, jint opacity, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *blur;
    int i, n;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    n = 3 * b->width * b->height;
    blur = malloc(n);
    gaussian_blur(b->rgb, blur, b->width, b->height, radius);
    /* from p toward p - blur + 128 by opacity percent */
    for (i = 0; i < n; i++)
        b->rgb[i] = clamp8(b->rgb[i] + (128 - blur[i]) * opacity / 100.0);
    free(blur);
    return SUCCESS;
}

EFX(EmbossBitmap)(JNIEnv *env, jobject self, jint handle, jint direction, jint depth, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src;
    int x, y, w, h;
    if (b == NULL || direction < 0 || direction > 7)
        return ERROR_INV_PARAMETER;
    w = b->width;
    h = b->height;
    src = snapshot(b);
    for (y = 0; y < h; y++)
        for (x = 0; x < w; x++) {
            int step = luma(at(src, w, h, x, y)) - luma(at(src, w, h, x + compass_dx[direction], y + compass_dy[direction]));
            memset(pixel_at(b, x, y), clamp8(EMBOSS_BIAS8 + step * depth / EMBOSS_COEF), 3);
        }
    free(src);
    return SUCCESS;
}

EFX(MaskConvolutionBitmap)(JNIEnv *env, jobject self, jint handle, jint angle, jint depth, jint height, jint type)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int n = height < 3 ? 3 : height | 1, r = n / 2, i, j, x, y;
    unsigned int seed = 12345;
    double *weights, positive = 0, a = angle * PI / 180, response;
    unsigned char *src;
    if (b == NULL || type < MSKC_EMBOSS || type > MSKC_SPLOTCH)
        return ERROR_INV_PARAMETER;
    weights = malloc((size_t)n * n * sizeof *weights);
    for (j = -r; j <= r; j++)
        for (i = -r; i <= r; i++) {
            double *w = &weights[(j + r) * n + i + r];
            if (type == MSKC_EMBOSS || type == MSKC_EDGE) {
                *w = i * cos(a) - j * sin(a); /* rows grow downward */
            } else {
                seed = seed * 1103515245u + 12345u;
                *w = ((seed >> 8) & 0xFFFF) / 32767.5 - 1;
            }
            positive += *w > 0 ? *w : 0;
        }
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            for (j = -r, response = 0; j <= r; j++)
                for (i = -r; i <= r; i++)
                    response += weights[(j + r) * n + i + r] * luma(at(src, b->width, b->height, x + i, y + j));
            response /= positive > 0 ? positive : 1;
            memset(pixel_at(b, x, y), clamp8(type == MSKC_EMBOSS ? EMBOSS_BIAS8 + response * depth / EMBOSS_COEF
                                             : type == MSKC_ESPLOTCH ? EMBOSS_SPLOTCH_BIAS8 + response * depth / EMBOSS_SPLOTCH_COEF
                                             : type == MSKC_EDGE ? EDGE_BIAS + fabs(response) * depth / EDGE_COEF
                                             : SPLOTCH_BIAS + fabs(response) * depth / SPLOTCH_COEF), 3);
        }
    free(src);
    free(weights);
    return SUCCESS;
}

int edge_kernel(int code, int k[9])
{
    static const int laplace[6][9] = {
        {0, -1, 0, -1, 4, -1, 0, -1, 0}, {-1, -1, -1, -1, 8, -1, -1, -1, -1}, {1, -2, 1, -2, 4, -2, 1, -2, 1},
        {-1, 0, -1, 0, 4, 0, -1, 0, -1}, {0, -1, 0, 0, 2, 0, 0, -1, 0}, {0, 0, 0, -1, 2, -1, 0, 0, 0}};
    /* the north compass gradient, by the directions N, NE, E, SE, S, SW, W, NW */
    static const int north[8] = {1, 1, 1, -1, -1, -1, 1, 1};
    int family = code >> 8, variant = code & 0xFF, side = family == 1 ? 2 : 1, i;
    memset(k, 0, 9 * sizeof *k);
    if ((family == 1 || family == 2) && (variant == 1 || variant == 2)) {
        /* Sobel or Prewitt: VERT differs across the columns, finding vertical edges; HORZ across the rows */
        for (i = 0; i < 3; i++) {
            int weight = i == 1 ? side : 1;
            k[variant == 1 ? 3 * i + 2 : 6 + i] = weight;
            k[variant == 1 ? 3 * i : i] = -weight;
        }
    } else if (family == 3 && variant >= 1 && variant <= 6) {
        memcpy(k, laplace[variant - 1], sizeof laplace[0]);
    } else if (family == 4 && variant >= 1 && variant <= 8) {
        /* each compass gradient is the north one turned clockwise by 45 degrees a step */
        for (i = 0; i < 8; i++)
            k[(1 + compass_dy[i]) * 3 + 1 + compass_dx[i]] = north[(i - (variant - 1) + 8) % 8];
        k[4] = -2;
    } else {
        return 0;
    }
    return 1;
}

EFX(GetPredefinedSpatialFilter)(JNIEnv *env, jobject self, jint predefined, jobject filter, jintArray matrix)
{
    int k[9] = {0}, bias = 0, i;
    if (filter == NULL || matrix == NULL || (*env)->GetArrayLength(env, matrix) < 9)
        return ERROR_INV_PARAMETER;
    if (predefined >= 0 && predefined <= 7) {
        /* emboss: lit from the named side, flat areas grey */
        int d = predefined;
        k[(1 + compass_dy[d]) * 3 + 1 + compass_dx[d]] = 1;
        k[(1 - compass_dy[d]) * 3 + 1 - compass_dx[d]] = -1;
        bias = 128;
    } else if (predefined >= 8 && predefined <= 15) {
        edge_kernel(EDG_GRADIENT_N + predefined - 8, k);
    } else if (predefined >= 16 && predefined <= 21) {
        edge_kernel(EDG_LAPLACE_1 + predefined - 16, k);
    } else if (predefined >= 22 && predefined <= 25) {
        static const int codes[4] = {EDG_SOBEL_HORZ, EDG_SOBEL_VERT, EDG_PREWITT_HORZ, EDG_PREWITT_VERT};
        edge_kernel(codes[predefined - 22], k);
    } else if (predefined >= 26 && predefined <= 28) {
        /* shift and difference: the pixel less its neighbour up-left, left or up */
        static const int shifted[3] = {0, 3, 1};
        k[4] = 1;
        k[shifted[predefined - 26]] = -1;
        bias = 128;
    } else if (predefined >= 29 && predefined <= 32) {
        /* line segment: 2 along the line through the centre, -1 elsewhere */
        static const int line[4][3] = {{3, 4, 5}, {1, 4, 7}, {0, 4, 8}, {2, 4, 6}};
        for (i = 0; i < 9; i++)
            k[i] = -1;
        for (i = 0; i < 3; i++)
            k[line[predefined - 29][i]] = 2;
    } else {
        return ERROR_INV_PARAMETER;
    }
    (*env)->SetIntArrayRegion(env, matrix, 0, 9, k);
    set_int(env, filter, "_fltDivisor", 1);
    set_int(env, filter, "_fltBias", bias);
    set_int(env, filter, "_fltDim", 3);
    return SUCCESS;
}

/* Applies a kw x kh kernel with cell (cx, cy) over each pixel: op UD_SUM sums w * p, UD_MAX and
 * UD_MIN take the largest or smallest w * p; then / divisor (0 counts as 1) + bias. */
static void apply_kernel(BelviraBitmap *b, const int *k, int kw, int kh, int cx, int cy, int op, int divisor,
                         int bias)
{
    unsigned char *src = snapshot(b);
    int x, y, c, i;
    double v = 0;
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++)
            for (c = 0; c < 3; c++) {
                if (op == UD_SUM) {
                    v = convolve(src, b->width, b->height, x, y, c, k, kw, kh, cx, cy);
                } else {
                    for (i = 0; i < kw * kh; i++) {
                        double wp = k[i] * at(src, b->width, b->height, x + i % kw - cx, y + i / kw - cy)[c];
                        if (i == 0 || (op == UD_MAX ? wp > v : wp < v))
                            v = wp;
                    }
                }
                pixel_at(b, x, y)[c] = clamp8(v / (divisor ? divisor : 1) + bias);
            }
    free(src);
}

EFX(SpatialFilterBitmap)(JNIEnv *env, jobject self, jint handle, jobject filter, jintArray matrix, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int dim;
    jint *k;
    if (b == NULL || filter == NULL)
        return ERROR_INV_PARAMETER;
    dim = get_int(env, filter, "_fltDim");
    if (dim < 1 || matrix == NULL)
        return SUCCESS;
    if ((*env)->GetArrayLength(env, matrix) < dim * dim)
        return ERROR_INV_PARAMETER;
    k = (*env)->GetIntArrayElements(env, matrix, NULL);
    apply_kernel(b, k, dim, dim, dim / 2, dim / 2, UD_SUM, get_int(env, filter, "_fltDivisor"),
                 get_int(env, filter, "_fltBias"));
    (*env)->ReleaseIntArrayElements(env, matrix, k, JNI_ABORT);
    return SUCCESS;
}

EFX(UserFilterBitmap)(JNIEnv *env, jobject self, jint handle, jobject filter, jintArray matrix, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int kw, kh, op;
    jint *k;
    if (b == NULL || filter == NULL || matrix == NULL)
        return ERROR_INV_PARAMETER;
    kw = get_int(env, filter, "_ufltWidth");
    kh = get_int(env, filter, "_ufltHeight");
    op = get_int(env, filter, "_ufltFlag");
    if (kw < 1 || kh < 1 || op < UD_SUM || op > UD_MIN || (*env)->GetArrayLength(env, matrix) < kw * kh)
        return ERROR_INV_PARAMETER;
    k = (*env)->GetIntArrayElements(env, matrix, NULL);
    apply_kernel(b, k, kw, kh, get_int(env, filter, "_ufltCenterX"), get_int(env, filter, "_ufltCenterY"), op,
                 get_int(env, filter, "_ufltDivisor"), get_int(env, filter, "_nfltOffset"));
    (*env)->ReleaseIntArrayElements(env, matrix, k, JNI_ABORT);
    return SUCCESS;
}

EFX(GetPredefinedBinaryFilter)(JNIEnv *env, jobject self, jint predefined, jobject filter, jintArray matrix)
{
    /* the cells of the omni-directional, horizontal, vertical and diagonal filters */
    static const int cells[4][9] = {{1, 1, 1, 1, 1, 1, 1, 1, 1}, {0, 0, 0, 1, 1, 1, 0, 0, 0},
                                    {0, 1, 0, 0, 1, 0, 0, 1, 0}, {1, 0, 1, 0, 1, 0, 1, 0, 1}};
    jclass type;
    if (predefined < 0 || predefined > 7 || filter == NULL || matrix == NULL ||
        (*env)->GetArrayLength(env, matrix) < 9)
        return ERROR_INV_PARAMETER;
    (*env)->SetIntArrayRegion(env, matrix, 0, 9, cells[predefined % 4]);
    type = (*env)->GetObjectClass(env, filter);
    /* the erosion filters come first and take the maximum */
    (*env)->SetBooleanField(env, filter, (*env)->GetFieldID(env, type, "_bfltMax", "Z"), predefined < 4);
    set_int(env, filter, "_bfltDim", 3);
    return SUCCESS;
}

EFX(BinaryFilterBitmap)(JNIEnv *env, jobject self, jint handle, jobject filter, jintArray matrix, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int size, dim, maximum, x, y, c, i, j, v;
    unsigned char *src;
    jint *k;
    if (b == NULL || filter == NULL)
        return ERROR_INV_PARAMETER;
    size = get_int(env, filter, "_bfltDim");
    dim = size % 2 ? size : size - 1;
    if (dim < 3 || matrix == NULL)
        return SUCCESS;
    if ((*env)->GetArrayLength(env, matrix) < size * size)
        return ERROR_INV_PARAMETER;
    maximum = (*env)->GetBooleanField(env, filter, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, filter), "_bfltMax", "Z"));
    k = (*env)->GetIntArrayElements(env, matrix, NULL);
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++)
            for (c = 0; c < 3; c++) {
                int result = -1;
                for (j = 0; j < dim; j++)
                    for (i = 0; i < dim; i++)
                        if (k[j * size + i] != 0) {
                            v = at(src, b->width, b->height, x + i - dim / 2, y + j - dim / 2)[c];
                            if (result < 0 || (maximum ? v > result : v < result))
                                result = v;
                        }
                if (result >= 0)
                    pixel_at(b, x, y)[c] = result;
            }
    free(src);
    (*env)->ReleaseIntArrayElements(env, matrix, k, JNI_ABORT);
    return SUCCESS;
}
