package event

/** An event of a page that its view model's onEvent handles (the channel PDF preview's). */
interface Event
