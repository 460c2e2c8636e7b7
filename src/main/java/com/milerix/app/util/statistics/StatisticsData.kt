package com.milerix.app.util.statistics

/** SessionStatistics under the name its callers import. */
typealias StatisticsData = app.chart.bar.SessionStatistics
