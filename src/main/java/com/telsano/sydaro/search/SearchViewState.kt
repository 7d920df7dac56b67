/*
 * Enumerates the ten search view states; SearchRecyclerModel stores one for each model.
 */
package com.telsano.sydaro.search

enum class SearchViewState {
	SUGGESTION,
	ALL,
	VOD,
	COLUMNIST,
	VIDEOPROGRAM,
	AUDIOPROGRAM,
	LIVE,
	RADIO,
	AUDIO,
	EMPTY
}
