package app.userinfo

/** Names the subscription-management page in UserRepository.getManageSubscriptionWebUrl's map: its simple name is the key. */
class SAB
