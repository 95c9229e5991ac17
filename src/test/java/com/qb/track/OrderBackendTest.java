/*
 * Drives the VIP screen's presenter through a ChoosePayView proxy attached before each test:
 * products, placing orders, order records and the resulting membership. Placing an order yields
 * only payment data. Records and membership change only after the test calls server.markVip. Each
 * products() call reloads the list and uses up one onProductList callback.
 */
package com.qb.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.presenter.HomePresenter;
import app.util.AttributionUtils;
import com.qb.track.module.home.model.bean.UserEntity;
import contract.ChoosePayView;
import entity.ChoosePayItem;
import entity.OrderRecordEntity;
import entity.OrderReqEntity;
import entity.PlaceOrderEntity;
import entity.Product;
import entity.ProductListEntity;
import java.util.List;
import java.util.Map;
import org.junit.Before;
import org.junit.Test;

/** The VIP screen's presenter: products, orders (never paid by the backend itself) and order records. */
public class OrderBackendTest extends BackendTestBase {
  private static final String PHONE = "13800000001";
  /**
   * JUnit builds a new instance per test, so each test gets its own presenter and a fresh
   * recording map from openScreen.
   */
  private final HomePresenter presenter = new HomePresenter();
  private Map<String, Object> screen;

  @Before
  public void openScreen() {
    screen = attach(presenter, ChoosePayView.class);
  }

  @Test
  public void productsCarryPricesAndPayWays() {
    for (ChoosePayItem product : products()) {
      // The "desc" value is looked up in the product's attribution list.
      assertTrue(AttributionUtils.INSTANCE.getAttributionValue(product.getAttributionList(), "desc").contains("label1"));
      assertFalse(product.getPayWayList().isEmpty());
    }
  }

  @Test
  public void aPlacedOrderWaitsForPaymentAndNoTemporaryMembership() {
    signIn(PHONE);
    ChoosePayItem product = products().get(0);
    // The pay way at index 1 is chosen, and the backend answers it with the code "wepay".
    presenter.placeOrder(new OrderReqEntity(new Product(product.getProductId(), 1, product.getProductSkuId()),
        product.getPayWayList().get(1).getId()));
    PlaceOrderEntity.PayData pay = ((PlaceOrderEntity) await(screen, "onPayOrder")).getPayData();
    assertTrue(pay.getNeedPay());
    assertEquals("wepay", pay.getPayWayCode());
    // The payment data must carry the product's sell price as total_amount.
    assertTrue(pay.getPayData().toString().contains("total_amount=" + product.getSellPrice()));
    // An unknown product still calls onPayOrder, with null.
    presenter.placeOrder(new OrderReqEntity(new Product("9", 1, "9"), "1"));
    assertNull(await(screen, "onPayOrder"));

    presenter.loadUserInfo();
    assertEquals("", ((UserEntity) await(screen, "onUserInfoLoaded")).getType());
    // Placing an order grants no temporary membership either.
    assertNull(api.getTemporaryMember().blockingFirst().getData());
  }

  @Test
  public void orderRecordsListPaidOrdersOnly() {
    signIn(PHONE);
    ChoosePayItem year = products().get(1);
    // Placed directly on ApiService with pay way "1"; nothing pays it.
    api.placeOrder(new OrderReqEntity(new Product(year.getProductId(), 1, year.getProductSkuId()), "1")).blockingFirst();
    presenter.loadOrderRecords();
    // An unpaid order gives an empty record list.
    assertTrue(((List<?>) await(screen, "onNoticeList")).isEmpty());

    server.markVip(PHONE);
    presenter.loadOrderRecords();
    OrderRecordEntity record = ((List<OrderRecordEntity>) await(screen, "onNoticeList")).get(0);
    // The record masks the phone: 13800000001 shows as 138****0001, keeping the first three and
    // last four digits.
    assertEquals("138****0001", record.getPhone());
    assertEquals(year.getProductName(), record.getType());
    presenter.loadUserInfo();
    UserEntity member = await(screen, "onUserInfoLoaded");
    // After markVip the user info has type "2", a purchase flag and an unexpired membership.
    assertEquals("2", member.getType());
    assertTrue(member.getHavePurchasedVip());
    assertFalse(member.isExpired());
  }

  private List<ChoosePayItem> products() {
    presenter.loadProducts();
    ProductListEntity products = await(screen, "onProductList");
    return products.getList();
  }
}
