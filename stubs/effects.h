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

/* The R, G, B values of a colour packed as 0xFFRRGGBB. */
void unpack_color(int color, unsigned char rgb[3]);

#endif
