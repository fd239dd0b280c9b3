/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the
 * measurements and tables GetObjectInfo, GetCurvePoints, GetUserLookUpTable and
 * GetFunctionalLookupTable. */
#include "effects.h"

EFX(GetObjectInfo)(JNIEnv *env, jobject self, jint handle, jintArray x, jintArray y, jintArray angle,
                   jintArray roundness, jboolean weighted, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    double mass = 0, sx = 0, sy = 0, sxx = 0, syy = 0, sxy = 0, cx, cy, mu20, mu02, mu11, mean, spread;
    jint result[4];
    int i, j, v, degrees;
    if (b == NULL || x == NULL || y == NULL || angle == NULL || roundness == NULL)
        return ERROR_INV_PARAMETER;
    for (j = 0; j < b->height; j++)
        for (i = 0; i < b->width; i++) {
            v = luma(pixel_at(b, i, j));
            double w = weighted ? v : v >= 128;
            mass += w;
            sx += w * i;
            sy += w * j;
            sxx += w * i * i;
            syy += w * j * j;
            sxy += w * i * j;
        }
    if (mass == 0)
        return ERROR_INV_PARAMETER;
    cx = sx / mass;
    cy = sy / mass;
    mu20 = sxx / mass - cx * cx;
    mu02 = syy / mass - cy * cy;
    mu11 = sxy / mass - cx * cy;
    /* the long axis, counter-clockwise with rows growing downward */
    degrees = (int)lround(0.5 * atan2(-2 * mu11, mu20 - mu02) * 180 / PI);
    mean = (mu20 + mu02) / 2;
    spread = sqrt((mu20 - mu02) * (mu20 - mu02) / 4 + mu11 * mu11);
    result[0] = (jint)lround(cx);
    result[1] = (jint)lround(cy);
    result[2] = (degrees % 180 + 180) % 180;
    result[3] = mean + spread > 0 ? (jint)lround(100 * sqrt(fmax(0, mean - spread) / (mean + spread))) : 100;
    (*env)->SetIntArrayRegion(env, x, 0, 1, &result[0]);
    (*env)->SetIntArrayRegion(env, y, 0, 1, &result[1]);
    (*env)->SetIntArrayRegion(env, angle, 0, 1, &result[2]);
    (*env)->SetIntArrayRegion(env, roundness, 0, 1, &result[3]);
    return SUCCESS;
}

/* Reads n LeadPoints into xs and ys, sorted by x; returns 0 where one is missing. */
static int read_points(JNIEnv *env, jobjectArray points, int n, int *xs, int *ys)
{
    int i, j;
    if (points == NULL || n < 1 || (*env)->GetArrayLength(env, points) < n)
        return 0;
    for (i = 0; i < n; i++) {
        jobject point = (*env)->GetObjectArrayElement(env, points, i);
        int px, py;
        if (point == NULL)
            return 0;
        px = get_int(env, point, "_x");
        py = get_int(env, point, "_y");
        for (j = i; j > 0 && xs[j - 1] > px; j--) {
            xs[j] = xs[j - 1];
            ys[j] = ys[j - 1];
        }
        xs[j] = px;
        ys[j] = py;
    }
    return 1;
}

static double slope(const int *xs, const int *ys, int from, int to)
{
    return xs[to] != xs[from] ? (double)(ys[to] - ys[from]) / (xs[to] - xs[from]) : 0;
}

/* Sets the entries of lut (size entries) from the first point's x to the last's to the curve
 * through the points: straight segments, or a smooth cubic through each point. Returns how many
 * entries it set. */
static int draw_curve(jint *lut, int size, const int *xs, const int *ys, int n, int linear)
{
    int i = 0, x, set = 0;
    for (x = xs[0] > 0 ? xs[0] : 0; x <= xs[n - 1] && x < size; x++) {
        double h, t, m0, m1;
        while (i < n - 2 && x > xs[i + 1])
            i++;
        if (n == 1 || xs[i + 1] == xs[i]) {
            lut[x] = ys[i];
        } else {
            h = xs[i + 1] - xs[i];
            t = (x - xs[i]) / h;
            if (linear) {
                lut[x] = (jint)lround(ys[i] + (ys[i + 1] - ys[i]) * t);
            } else {
                /* Hermite segments, each point's tangent taken from its neighbours */
                m0 = slope(xs, ys, i > 0 ? i - 1 : i, i + 1);
                m1 = slope(xs, ys, i, i + 2 < n ? i + 2 : i + 1);
                lut[x] = (jint)lround((2 * t * t * t - 3 * t * t + 1) * ys[i] + (t * t * t - 2 * t * t + t) * h * m0 +
                                      (3 * t * t - 2 * t * t * t) * ys[i + 1] + (t * t * t - t * t) * h * m1);
            }
        }
        set++;
    }
    return set;
}

/* Fills lut along the curve through the points; with ends, the entries before the first point
 * take its y and those after the last its y. */
static jint curve_table(JNIEnv *env, jintArray lut, int size, jobjectArray points, int n, jintArray count, int type,
                        int ends)
{
    int *xs, *ys, set, x;
    jint *table;
    if (lut == NULL || count == NULL || size < 1 || size > (*env)->GetArrayLength(env, lut) ||
        (type != GUB_CURVE && type != GUB_LINEAR) || n < 1)
        return ERROR_INV_PARAMETER;
    xs = malloc(n * sizeof *xs);
    ys = malloc(n * sizeof *ys);
    if (!read_points(env, points, n, xs, ys)) {
        free(xs);
        free(ys);
        return ERROR_INV_PARAMETER;
    }
    table = (*env)->GetIntArrayElements(env, lut, NULL);
    set = draw_curve(table, size, xs, ys, n, type == GUB_LINEAR);
    for (x = 0; ends && x < size; x++)
        if (x < xs[0] || x > xs[n - 1])
            table[x] = x < xs[0] ? ys[0] : ys[n - 1];
    (*env)->ReleaseIntArrayElements(env, lut, table, 0);
    (*env)->SetIntArrayRegion(env, count, 0, 1, &set);
    free(xs);
    free(ys);
    return SUCCESS;
}

EFX(GetCurvePoints)(JNIEnv *env, jobject self, jintArray lut, jobjectArray points, jint n, jintArray count, jint type)
{
    return curve_table(env, lut, lut != NULL ? (*env)->GetArrayLength(env, lut) : 0, points, n, count, type, 0);
}

EFX(GetUserLookUpTable)(JNIEnv *env, jobject self, jintArray lut, jint size, jobjectArray points, jint n,
                        jintArray count, jint type)
{
    return curve_table(env, lut, size, points, n, count, type, 1);
}

EFX(GetFunctionalLookupTable)(JNIEnv *env, jobject self, jintArray lut, jint size, jint start, jint end, jint gamma,
                              jint type)
{
    int shape = type & 0x0F, i;
    double k = gamma / 10.0, t, f;
    jint *table;
    if (lut == NULL || size < 1 || size > (*env)->GetArrayLength(env, lut) || shape > FLT_SIGMOID)
        return ERROR_INV_PARAMETER;
    table = (*env)->GetIntArrayElements(env, lut, NULL);
    for (i = 0; i < size; i++) {
        t = size > 1 ? (double)i / (size - 1) : 1;
        if (shape == FLT_LINEAR || k == 0)
            f = t;
        else if (shape == FLT_EXP)
            f = expm1(k * t) / expm1(k);
        else if (shape == FLT_LN)
            f = 1 - expm1(k * (1 - t)) / expm1(k);
        else
            f = (1 / (1 + exp(-k * (t - 0.5))) - 1 / (1 + exp(k / 2))) / (1 / (1 + exp(-k / 2)) - 1 / (1 + exp(k / 2)));
        table[i] = (jint)lround(start + (end - start) * f);
        if (!(type & FLT_SIGNED) && table[i] < 0)
            table[i] = 0;
    }
    (*env)->ReleaseIntArrayElements(env, lut, table, 0);
    return SUCCESS;
}
