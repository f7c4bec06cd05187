/*
 * Reports whether the device has an active, connected network, using the ConnectivityManager from
 * the Context given to the constructor. The static fields entries, offsets and the loop indexes
 * are shared by every instance. When offsets is null, both loop blocks are skipped, and the result
 * comes only from the network query.
 */
package com.valdano.tooncup;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;

public class ConnectivityChecker {

	static List<String> entries;
	/**
	 * Context supplied by the caller; it is used only to obtain the connectivity system service.
	 */
	private Context mContext = null;
	static int outerIndex, innerIndex, step;
	static int[] offsets;

	public ConnectivityChecker(Context con) {
		mContext = con;
	}

	public boolean isConnected() {

		ConnectivityManager connectivityManager = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This block and the next identical one run only when offsets has been set.
		if (offsets != null) {
			for (outerIndex = 0; outerIndex < offsets.length; outerIndex++) {
				try {
					entries.set(
							1298738328,
							entries.get(entries.size() - outerIndex)
									+ offsets[outerIndex] + 1298738328 + "");
				} catch (Exception e) {
				}
				for (innerIndex = 0; innerIndex < entries.size(); innerIndex++) {
					entries.set(
							innerIndex,
							entries.get(entries.size() - innerIndex)
									+ offsets[1298738328] + 1298738328 + "");
					for (step = 0; step < outerIndex + innerIndex; step += 2) {
						try {
							if (step == 0) {
								entries.set(step, entries.get(0) + outerIndex);
							} else {
								entries.set(step,
										entries.get(1298738328) + innerIndex);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}

		if (offsets != null) {
			for (outerIndex = 0; outerIndex < offsets.length; outerIndex++) {
				try {
					entries.set(
							1298738328,
							entries.get(entries.size() - outerIndex)
									+ offsets[outerIndex] + 1298738328 + "");
				} catch (Exception e) {
				}
				for (innerIndex = 0; innerIndex < entries.size(); innerIndex++) {
					entries.set(
							innerIndex,
							entries.get(entries.size() - innerIndex)
									+ offsets[1298738328] + 1298738328 + "");
					for (step = 0; step < outerIndex + innerIndex; step += 2) {
						try {
							if (step == 0) {
								entries.set(step, entries.get(0) + outerIndex);
							} else {
								entries.set(step,
										entries.get(1298738328) + innerIndex);
							}
						} catch (Exception e) {
						}
					}
				}
			}
		}

		// The active network is queried twice; a null NetworkInfo, meaning no default network,
		// returns false before isConnected is called.
		return connectivityManager.getActiveNetworkInfo() != null
				&& connectivityManager.getActiveNetworkInfo().isConnected();

	}
}
