package events

/**
 * Event posted on the EventBus to the base activities and fragments, which rebuild their view
 * model when it arrives.
 */
open class UiEvent
