package belvira.imageprocessing.effects;

/**
 * Receives the results of GetBitmapStatisticsInfo; the native side writes the fields by name.
 */
class StatisticsInfo {
	long _uTotalPixelCnt;
	long _uPixelCnt;
	double _dPercent;
	double _dMean;
	double _dStdDev;
	int _nMedian;
	int _nMin;
	int _nMax;
}
