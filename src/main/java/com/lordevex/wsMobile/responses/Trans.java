/*
 * Groups the results of several transaction kinds, each held as a TransactionResponse in its own
 * field with a plain getter and setter. Nothing links the fields: any number of them may be set,
 * and one never set stays null. A reader should therefore null-check the getter for the kind it
 * expects. Under Java serialization, each non-null result is written along with the holder, which
 * needs TransactionResponse to be serializable at runtime.
 */
package com.lordevex.wsMobile.responses;

import java.io.Serializable;

public class Trans implements Serializable {
	private TransactionResponse billpaymentTransactionResult;
	private TransactionResponse bonitacardTransactionResult;
	private TransactionResponse insurenceTransactionResult;
	private TransactionResponse lotteryTransactionResult;
	/**
	 * topupTransaction2Result and topupTransactionResult are separate fields, so setting one
	 * leaves the other unchanged.
	 */
	private TransactionResponse topupTransaction2Result;
	private TransactionResponse topupTransactionResult;
	private TransactionResponse tviaTransactionResult;

	public TransactionResponse getBillpaymentTransactionResult() {
		return billpaymentTransactionResult;
	}

	public TransactionResponse getBonitacardTransactionResult() {
		return bonitacardTransactionResult;
	}

	public TransactionResponse getInsurenceTransactionResult() {
		return insurenceTransactionResult;
	}

	public TransactionResponse getLotteryTransactionResult() {
		return lotteryTransactionResult;
	}

	public TransactionResponse getTopupTransaction2Result() {
		return topupTransaction2Result;
	}

	public TransactionResponse getTopupTransactionResult() {
		return topupTransactionResult;
	}

	public TransactionResponse getTviaTransactionResult() {
		return tviaTransactionResult;
	}

	/**
	 * Each setter stores the reference as given, with no copy or null check, so passing null
	 * clears that result.
	 */
	public void setBillpaymentTransactionResult(
			TransactionResponse billpaymentTransactionResult) {
		this.billpaymentTransactionResult = billpaymentTransactionResult;
	}

	public void setBonitacardTransactionResult(
			TransactionResponse bonitacardTransactionResult) {
		this.bonitacardTransactionResult = bonitacardTransactionResult;
	}

	public void setInsurenceTransactionResult(
			TransactionResponse insurenceTransactionResult) {
		this.insurenceTransactionResult = insurenceTransactionResult;
	}

	public void setLotteryTransactionResult(
			TransactionResponse lotteryTransactionResult) {
		this.lotteryTransactionResult = lotteryTransactionResult;
	}

	public void setTopupTransaction2Result(
			TransactionResponse topupTransaction2Result) {
		this.topupTransaction2Result = topupTransaction2Result;
	}

	public void setTopupTransactionResult(
			TransactionResponse topupTransactionResult) {
		this.topupTransactionResult = topupTransactionResult;
	}

	public void setTviaTransactionResult(
			TransactionResponse tviaTransactionResult) {
		this.tviaTransactionResult = tviaTransactionResult;
	}
}
