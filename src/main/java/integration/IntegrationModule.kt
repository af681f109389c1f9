package integration

/** The integrations module that CommonUtils registers. */
class IntegrationModule
