/*
 * A plain serializable bean with no checks: setPerfil stores the list it is given, and getPerfil
 * returns that same list, so callers can add profiles to it directly.
 */
package br.com.mimeria.ca.entidades;

import java.io.Serializable;
import java.util.List;

/**
 * A user: login, password and the profiles that atualizarPerfisUsuario gives him.
 */
public class UsuarioVO implements Serializable
{
	private String login;
	private String senha;
	/**
	 * Stays null until setPerfil is called; the test helper first sets an empty ArrayList so it
	 * can add codes.
	 */
	private List<PerfilVO> perfil;

	public String getLogin()
	{
		return login;
	}

	public void setLogin(String login)
	{
		this.login = login;
	}

	public String getSenha()
	{
		return senha;
	}

	public void setSenha(String senha)
	{
		this.senha = senha;
	}

	public List<PerfilVO> getPerfil()
	{
		return perfil;
	}

	public void setPerfil(List<PerfilVO> perfil)
	{
		this.perfil = perfil;
	}
}
