/*
 * A plain serializable bean with three String fields, a getter and setter for each, and no checks,
 * so any field may be null.
 */
package br.com.mimeria.ca.entidades;

import java.io.Serializable;

/**
 * One value of a named information, with its description.
 */
public class InformacaoVO implements Serializable
{
	private String nome;
	/**
	 * The tests use nome and valor together to pick one value, so two objects with the same pair
	 * refer to the same value.
	 */
	private String valor;
	private String descricao;

	public String getNome()
	{
		return nome;
	}

	public void setNome(String nome)
	{
		this.nome = nome;
	}

	public String getValor()
	{
		return valor;
	}

	public void setValor(String valor)
	{
		this.valor = valor;
	}

	public String getDescricao()
	{
		return descricao;
	}

	public void setDescricao(String descricao)
	{
		this.descricao = descricao;
	}
}
