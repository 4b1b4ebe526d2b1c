// Stand-in for the offer-wall SDK's callback, which can't be had here: how AppConnect answers a
// balance request.
package com.fatpig;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
