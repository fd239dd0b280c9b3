/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the
 * entry points that take two images or move pixels: Combine, AlphaBlend, FeatherAlphaBlend,
 * DisplaceMap, Offset, Deinterlace, AddBitmapNoise and ColorHalfTone. */
#include "effects.h"

static int inside(const BelviraBitmap *b, int x, int y)
{
    return x >= 0 && y >= 0 && x < b->width && y < b->height;
}

/* The bitmap a source handle names; 0 names the destination itself. */
static BelviraBitmap *source(int handle, BelviraBitmap *destination)
{
    return handle == 0 ? destination : belvira_bitmap(handle);
}

/* Blends the width x height rectangle of dst at (left, top) with src from (sx, sy): each pixel
 * becomes (s * a + d * (255 - a)) / 255, a being the mask's intensity from (mx, my), or opacity
 * where mask is NULL. The rectangle is clipped to every bitmap. */
static void blend(BelviraBitmap *dst, int left, int top, int width, int height, BelviraBitmap *src, int sx, int sy,
                  BelviraBitmap *mask, int mx, int my, int opacity)
{
    unsigned char *from = snapshot(src), *d;
    const unsigned char *s;
    int i, j, c, a;
    for (j = 0; j < height; j++)
        for (i = 0; i < width; i++) {
            if (!inside(dst, left + i, top + j) || !inside(src, sx + i, sy + j) ||
                (mask != NULL && !inside(mask, mx + i, my + j)))
                continue;
            d = pixel_at(dst, left + i, top + j);
            s = at(from, src->width, src->height, sx + i, sy + j);
            a = mask != NULL ? luma(pixel_at(mask, mx + i, my + j)) : opacity;
            for (c = 0; c < 3; c++)
                d[c] = clamp8((s[c] * a + d[c] * (255.0 - a)) / 255);
        }
    free(from);
}

EFX(AlphaBlendBitmap)(JNIEnv *env, jobject self, jint dstHandle, jint left, jint top, jint width, jint height,
                      jint srcHandle, jint sx, jint sy, jint opacity, jint flags)
{
    BelviraBitmap *dst = belvira_bitmap(dstHandle), *src = source(srcHandle, dst);
    if (dst == NULL || src == NULL)
        return ERROR_INV_PARAMETER;
    blend(dst, left, top, width, height, src, sx, sy, NULL, 0, 0, opacity);
    return SUCCESS;
}

EFX(FeatherAlphaBlendBitmap)(JNIEnv *env, jobject self, jint dstHandle, jint left, jint top, jint width, jint height,
                             jint srcHandle, jint sx, jint sy, jint maskHandle, jint mx, jint my, jint flags)
{
    BelviraBitmap *dst = belvira_bitmap(dstHandle), *src = source(srcHandle, dst), *mask = belvira_bitmap(maskHandle);
    if (dst == NULL || src == NULL || (maskHandle != 0 && mask == NULL))
        return ERROR_INV_PARAMETER;
    blend(dst, left, top, width, height, src, sx, sy, mask, mx, my, 255);
    return SUCCESS;
}

/* A value after a modifier: 0 keeps it, 1 inverts it, 2 makes it 0 and 3 makes it 255. */
static int modify(int v, int modifier)
{
    return modifier == 1 ? 255 - v : modifier == 2 ? 0 : modifier == 3 ? 255 : v;
}

static int operate(int s, int d, int operation)
{
    switch (operation) {
    case CB_OP_AND: return s & d;
    case CB_OP_OR: return s | d;
    case CB_OP_XOR: return s ^ d;
    case CB_OP_ADD: return s + d > 255 ? 255 : s + d;
    case CB_OP_SUBSRC: return d > s ? d - s : 0;
    case CB_OP_SUBDST: return s > d ? s - d : 0;
    case CB_OP_MUL: return clamp8(s * d / 255.0);
    case CB_OP_DIVSRC: return d == 0 || s >= d ? 255 : s * 255 / d;
    case CB_OP_DIVDST: return s == 0 || d >= s ? 255 : d * 255 / s;
    case CB_OP_AVG: return (s + d) / 2;
    case CB_OP_MIN: return s < d ? s : d;
    case CB_OP_MAX: return s > d ? s : d;
    default: return abs(s - d);
    }
}

EFX(CombineBitmap)(JNIEnv *env, jobject self, jint dstHandle, jint left, jint top, jint width, jint height,
                   jint srcHandle, jint sx, jint sy, jint flags, jint reserved)
{
    BelviraBitmap *dst = belvira_bitmap(dstHandle), *src = source(srcHandle, dst);
    int operation = flags & 0xF00, sourceChannel = (flags >> 16) & 3, destinationChannel = (flags >> 20) & 3,
        resultChannel = (flags >> 24) & 3, i, j, c, s, d;
    unsigned char *from, *q, old[3];
    if (dst == NULL || src == NULL || operation > CB_OP_ABSDIF)
        return ERROR_INV_PARAMETER;
    from = snapshot(src);
    for (j = 0; j < height; j++)
        for (i = 0; i < width; i++) {
            if (!inside(dst, left + i, top + j) || !inside(src, sx + i, sy + j))
                continue;
            q = pixel_at(dst, left + i, top + j);
            memcpy(old, q, 3);
            for (c = 0; c < 3; c++) {
                if (resultChannel != 0 && c != resultChannel - 1)
                    continue;
                s = at(from, src->width, src->height, sx + i, sy + j)[sourceChannel ? sourceChannel - 1 : c];
                d = old[destinationChannel ? destinationChannel - 1 : c];
                q[c] = modify(operate(modify(s, flags & 3), modify(d, (flags >> 4) & 3), operation), (flags >> 12) & 3);
            }
        }
    free(from);
    return SUCCESS;
}

/* Gives out the pixel at (x, y) of src, or where that lies outside, what the fill mode names. */
static void fetch(const unsigned char *src, int w, int h, int x, int y, int mode, const unsigned char color[3],
                  unsigned char *out)
{
    if (x >= 0 && y >= 0 && x < w && y < h)
        memcpy(out, at(src, w, h, x, y), 3);
    else if (mode == FILL_CLR)
        memcpy(out, color, 3);
    else if (mode == FILL_RPT)
        memcpy(out, at(src, w, h, x, y), 3);
    else if (mode == FILL_WRAP)
        memcpy(out, at(src, w, h, (x % w + w) % w, (y % h + h) % h), 3);
}

EFX(DisplaceMapBitmap)(JNIEnv *env, jobject self, jint handle, jint mapHandle, jint hFactor, jint vFactor,
                       jint fillColor, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle), *map = source(mapHandle, b);
    unsigned char *src, *shifts, color[3];
    int x, y, mx, my, m, mode = flags & 0x0F;
    if (b == NULL || map == NULL || mode > FILL_WRAP)
        return ERROR_INV_PARAMETER;
    unpack_color(fillColor, color);
    src = snapshot(b);
    shifts = snapshot(map);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            mx = flags & DSPL_STRETCH ? x * map->width / b->width : x % map->width;
            my = flags & DSPL_STRETCH ? y * map->height / b->height : y % map->height;
            m = luma(at(shifts, map->width, map->height, mx, my)) - 128;
            fetch(src, b->width, b->height, x + m * hFactor / 100, y + m * vFactor / 100, mode, color,
                  pixel_at(b, x, y));
        }
    free(src);
    free(shifts);
    return SUCCESS;
}

EFX(OffsetBitmap)(JNIEnv *env, jobject self, jint handle, jint hShift, jint vShift, jint fillColor, jint type)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    unsigned char *src, color[3];
    int x, y;
    if (b == NULL || type < FILL_CLR || type > FILL_WRAP)
        return ERROR_INV_PARAMETER;
    unpack_color(fillColor, color);
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++)
            fetch(src, b->width, b->height, x - hShift, y - vShift, type, color, pixel_at(b, x, y));
    free(src);
    return SUCCESS;
}

EFX(DeinterlaceBitmap)(JNIEnv *env, jobject self, jint handle, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int y, i, row, parity = flags & DEINTERLACE_EVEN ? 0 : flags & DEINTERLACE_ODD ? 1 : -1;
    if (b == NULL)
        return ERROR_INV_PARAMETER;
    row = 3 * b->width;
    /* the rows of the parity are rebuilt from the kept rows beside them */
    for (y = parity; parity >= 0 && y < b->height; y += 2) {
        unsigned char *p = pixel_at(b, 0, y), *above = y > 0 ? p - row : NULL,
                      *below = y + 1 < b->height ? p + row : NULL;
        if ((flags & DEINTERLACE_SMOOTH) && above != NULL && below != NULL)
            for (i = 0; i < row; i++)
                p[i] = (above[i] + below[i] + 1) / 2;
        else if (above != NULL || below != NULL)
            memcpy(p, above != NULL ? above : below, row);
    }
    return SUCCESS;
}

static int noise(int amount)
{
    return rand() % (2 * amount + 1) - amount;
}

EFX(AddBitmapNoise)(JNIEnv *env, jobject self, jint handle, jint range, jint channel, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int amount = range * 127 / 100, i, c, n;
    unsigned char *p;
    if (b == NULL || channel < 0 || channel > 3)
        return ERROR_INV_PARAMETER;
    for (i = 0; amount > 0 && i < b->width * b->height; i++) {
        p = b->rgb + 3 * i;
        /* up to range 25 the master channel moves R, G and B by one amount */
        n = noise(amount);
        for (c = 0; c < 3; c++)
            if (channel == 0 || c == channel - 1)
                p[c] = clamp8(p[c] + (channel == 0 && range <= 25 ? n : noise(amount)));
    }
    return SUCCESS;
}

/* How much of ink k (cyan, magenta, yellow, black) a pixel holds, 0..255. */
static int ink(const unsigned char *p, int k)
{
    int max = p[0] > p[1] ? p[0] : p[1], black;
    max = max > p[2] ? max : p[2];
    black = 255 - max;
    if (k == 3)
        return black;
    return black == 255 ? 0 : (255 - p[k] - black) * 255 / (255 - black);
}

EFX(ColorHalfToneBitmap)(JNIEnv *env, jobject self, jint handle, jint maxRadius, jint cyan, jint magenta, jint yellow,
                         jint black, jint flags)
{
    BelviraBitmap *b = belvira_bitmap(handle);
    int angles[4] = {cyan, magenta, yellow, black}, x, y, k;
    double cell = 2.0 * maxRadius, reach = cell * sqrt(2) / 2;
    unsigned char *src, *p;
    if (b == NULL || maxRadius < 1)
        return ERROR_INV_PARAMETER;
    src = snapshot(b);
    for (y = 0; y < b->height; y++)
        for (x = 0; x < b->width; x++) {
            p = pixel_at(b, x, y);
            memset(p, 255, 3);
            for (k = 0; k < 4; k++) {
                /* the pixel centre in the ink's turned grid, and the centre of its cell */
                double a = (angles[k] % 90) * PI / 180, u = (x + 0.5) * cos(a) + (y + 0.5) * sin(a),
                       v = (y + 0.5) * cos(a) - (x + 0.5) * sin(a), cu = (floor(u / cell) + 0.5) * cell,
                       cv = (floor(v / cell) + 0.5) * cell;
                int amount = ink(at(src, b->width, b->height, (int)floor(cu * cos(a) - cv * sin(a)),
                                    (int)floor(cu * sin(a) + cv * cos(a))), k);
                if (amount > 0 && hypot(u - cu, v - cv) <= amount * reach / 255) {
                    if (k == 3)
                        memset(p, 0, 3);
                    else
                        p[k] = 0;
                }
            }
        }
    free(src);
    return SUCCESS;
}
