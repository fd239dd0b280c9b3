package belvira.imageprocessing.effects;

/**
 * Describes a binary filter to the native side, which reads and fills the fields by name.
 */
class BinaryFilter {
	boolean _bfltMax;
	int _bfltDim;
}
