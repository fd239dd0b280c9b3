/* Stand-in for the product's native effects library (libbelvira.imageprocessing.effects): the
 * helpers that its entry points share. */
#ifndef EFFECTS_H
#define EFFECTS_H

#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include "belvira.h"

#define PI 3.14159265358979323846

/* The numbers of DefineConstants that the entry points take. */
#define UD_SUM 0
#define UD_MAX 1
#define UD_MIN 2
#define EDG_SOBEL_VERT 0x0101
#define EDG_SOBEL_HORZ 0x0102
#define EDG_SOBEL_ALL 0x0103
#define EDG_PREWITT_VERT 0x0201
#define EDG_PREWITT_HORZ 0x0202
#define EDG_PREWITT_ALL 0x0203
#define EDG_LAPLACE_1 0x0301
#define EDG_GRADIENT_N 0x0401
#define CB_OP_AND 0x0000
#define CB_OP_OR 0x0100
#define CB_OP_XOR 0x0200
#define CB_OP_ADD 0x0300
#define CB_OP_SUBSRC 0x0400
#define CB_OP_SUBDST 0x0500
#define CB_OP_MUL 0x0600
#define CB_OP_DIVSRC 0x0700
#define CB_OP_DIVDST 0x0800
#define CB_OP_AVG 0x0900
#define CB_OP_MIN 0x0A00
#define CB_OP_MAX 0x0B00
#define CB_OP_ABSDIF 0x0C00
#define ANTIALIAS_1 0
#define ANTIALIAS_2 1
#define ANTIALIAS_3 2
#define ANTIALIAS_DIAG 3
#define ANTIALIAS_HORZ 4
#define ANTIALIAS_VERT 5
#define EDGE_SOFT 0
#define EDGE_SOLID 1
#define FILL_CLR 0
#define FILL_RPT 1
#define FILL_WRAP 3
#define DSPL_STRETCH 0x0010
#define DEINTERLACE_SMOOTH 2
#define DEINTERLACE_ODD 16
#define DEINTERLACE_EVEN 32
#define MSKC_EMBOSS 0
#define MSKC_EDGE 1
#define MSKC_ESPLOTCH 2
#define MSKC_SPLOTCH 3
#define EMBOSS_COEF 100.0
#define EMBOSS_BIAS8 128
#define EDGE_COEF 100.0
#define EDGE_BIAS 0
#define EMBOSS_SPLOTCH_COEF 100.0
#define EMBOSS_SPLOTCH_BIAS8 128
#define SPLOTCH_COEF 100.0
#define SPLOTCH_BIAS 0
#define GUB_CURVE 0
#define GUB_LINEAR 1
#define FLT_EXP 0
#define FLT_LN 1
#define FLT_LINEAR 2
#define FLT_SIGMOID 3
#define FLT_SIGNED 0x0010
#define RGB_SPACE 1
#define YUV_SPACE 2

/* Declares the JNI function of the LtimgEfx entry point `name`. */
#define EFX(name) JNIEXPORT jint JNICALL Java_belvira_imageprocessing_effects_LtimgEfx_##name

/* v rounded and clamped to 0..255. */
int clamp8(double v);

/* The intensity of an R, G, B pixel. */
int luma(const unsigned char *p);

/* The R, G, B pixel at (x, y) of a bitmap. */
unsigned char *pixel_at(BelviraBitmap *b, int x, int y);

/* A copy of a bitmap's pixels, for a filter to read while it writes the bitmap; free() it. */
unsigned char *snapshot(const BelviraBitmap *b);

/* The pixel at (x, y) of w x h pixels; the nearest border pixel where (x, y) lies outside. */
const unsigned char *at(const unsigned char *rgb, int w, int h, int x, int y);

/* The mean R, G, B of the square reaching r pixels to each side of (x, y). */
void box_mean(const unsigned char *rgb, int w, int h, int x, int y, int r, double mean[3]);

/* dst = src blurred by a Gaussian reaching `radius` pixels to each side; a copy for radius <= 0. */
void gaussian_blur(const unsigned char *src, unsigned char *dst, int w, int h, int radius);

/* sum(k * p) over channel c of the kw x kh kernel k, row by row, with cell (cx, cy) over (x, y). */
double convolve(const unsigned char *rgb, int w, int h, int x, int y, int c, const int *k, int kw, int kh,
                int cx, int cy);

/* Column and row steps to the neighbour in each direction N, NE, E, SE, S, SW, W, NW. */
extern const int compass_dx[8], compass_dy[8];

/* Fills k with the 3x3 kernel of an EdgeDetectorCommandType code other than SOBEL_BOTH and
 * PREWITT_BOTH; returns 0 for an unknown code. */
int edge_kernel(int code, int k[9]);

/* Writes and reads the int field `name` of a Java object. */
void set_int(JNIEnv *env, jobject object, const char *name, int value);
int get_int(JNIEnv *env, jobject object, const char *name);

/* The R, G, B values of a colour packed as 0xFFRRGGBB. */
void unpack_color(int color, unsigned char rgb[3]);

#endif
