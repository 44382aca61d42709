package vip

/** VipActivity's page for the India region and the "dev_test" entry: the same product list as [VipFragment]. */
class RegionalVipFragment : VipFragment()
