/* Stand-in for the product's native kernel library (libbelvira): the bitmaps that Ltkrn and the
 * effects stand-in share by handle. */
#ifndef BELVIRA_H
#define BELVIRA_H

#define SUCCESS 1
#define ERROR_INV_PARAMETER (-1)
#define TOP_LEFT 1

typedef struct {
    int width;
    int height;
    int perspective;
    unsigned char *rgb; /* width * height pixels of R, G, B, row by row */
} BelviraBitmap;

/* The bitmap a handle names, or NULL when it names none. */
BelviraBitmap *belvira_bitmap(int handle);

#endif
