package belvira.imageprocessing.effects;

/**
 * Describes a spatial filter to the native side, which reads and fills the fields by name.
 */
class SpatialFilter {
	int _fltDivisor;
	int _fltBias;
	int _fltDim;
}
