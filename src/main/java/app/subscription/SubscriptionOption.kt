// PLACEHOLDER owner=sub
package app.subscription

class SubscriptionOption
