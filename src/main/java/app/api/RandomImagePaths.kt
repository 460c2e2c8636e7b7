/*
 * Gives two nested StoragePath types top-level names in app.api.
 */
package app.api

typealias RandomImagePath = StoragePath.RandomImagePath

typealias RandomImagePathC = StoragePath.RandomImagePathC
