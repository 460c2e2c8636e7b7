package com.milerix.app.ui.algorithm.session

import app.migration.SessionManager

/** Only free accounts are shown ads. */
fun SessionManager.showsAds(): Boolean = isFree()

/** Paid accounts never load ads. */
fun SessionManager.skipsAdLoading(): Boolean = !isFree()
