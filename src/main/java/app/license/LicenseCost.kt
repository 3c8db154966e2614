package app.license

/**
 * The "cost" object of a License as Gson maps it. No caller reads a cost field, so none is mapped.
 */
class LicenseCost
