/* Stand-in for the product's native utilities library. LtimgEfx loads it, but nothing calls into
 * it, so it holds no entry point. */
typedef int belvira_utilities_empty;
