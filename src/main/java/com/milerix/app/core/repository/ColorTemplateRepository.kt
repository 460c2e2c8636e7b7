package com.milerix.app.core.repository

// The colour templates' store, under the name the colour template list reads it by
typealias ColorTemplateRepository = app.algorithm.dao.ColorTemplateInfo
