package app.types

/** The lock screen's name for the measure state of a blood-sugar reading. */
typealias ValueTypes = enums.MeasureState
