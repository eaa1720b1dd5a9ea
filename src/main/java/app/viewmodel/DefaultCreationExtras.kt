/*
 * Fills its extras from either CreationExtras.Empty or the given extras.
 */
package app.viewmodel

class DefaultCreationExtras : CreationExtras {

    constructor() : super() {
        extras.putAll(CreationExtras.Empty.extras)
    }

    constructor(initialExtras: CreationExtras) : super() {
        extras.putAll(initialExtras.extras)
    }
}
