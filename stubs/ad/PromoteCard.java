// Stand-in for the Mads ad SDK's promote card (ad.PromoteCard, not served): the card an ad may carry; the ad service opens it.
package ad;

public class PromoteCard {
}
