package app.base

/**
 * The members that every helper of the data layer shares; DataManager extends it.
 */
interface BaseHelper
