package belvira.imageprocessing.effects;

/**
 * Describes a user filter to the native side, which reads the fields by name.
 */
class UserFilter {
	int _ufltWidth;
	int _ufltHeight;
	int _ufltCenterX;
	int _ufltCenterY;
	int _ufltDivisor;
	int _nfltOffset;
	int _ufltFlag;
}
